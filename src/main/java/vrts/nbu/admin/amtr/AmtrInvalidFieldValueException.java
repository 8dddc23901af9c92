package vrts.nbu.admin.amtr;

//----------------------------------------------------------------------
//   AmtrInvalidFieldValueException -- thrown when a field of a job
//                            line does not hold a value of its type;
//                            carries the field's text and its start
//                            and end positions in the line.
//----------------------------------------------------------------------
class AmtrInvalidFieldValueException extends Exception
{
	/**
	 * Only the constructor assigns these three values, and the getters return them unchanged.
	 */
	private String field;
	private int startPosition;
	private int endPosition;

	public AmtrInvalidFieldValueException(String field, int startPosition, int endPosition){
		// The message repeats the field text and both positions as given, for example "Invalid
		// field value 'x7' at positions 4-6"; the positions are not checked against each other.
		super("Invalid field value '" + field + "' at positions " + startPosition + "-" + endPosition);
		this.field = field;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
	}

	public String getField(){
		return field;
	}

	public int getStartPosition(){
		return startPosition;
	}

	public int getEndPosition(){
		return endPosition;
	}
}
