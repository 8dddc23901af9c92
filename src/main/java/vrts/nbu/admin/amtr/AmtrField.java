/*
 * Base for typed fields that parse themselves from a reader, copy from another field and clone. A
 * field built with a parent and a position registers itself with that parent.
 */
package vrts.nbu.admin.amtr;

abstract class AmtrField {
   AmtrAggregateField parentField;

        public abstract void populate (AmtrStringReader input) throws AmtrInvalidFieldValueException;
        public abstract void copyFrom (AmtrField source);
        public abstract AmtrField amtrClone ();
        public String getDisplayString () {
           return this.getClass().getName().trim();
        }

	private AmtrField (AmtrAggregateField parentField, Integer positionInParent) {
		super();
		this.parentField = parentField;
		// Registration needs both a parent and a position; the no-argument constructor passes null
		// for both, so the field stays detached.
		if ((parentField != null) && (positionInParent != null)) {
			parentField.addField(positionInParent, this);
		}
	}
	public AmtrAggregateField getParent () {
		return parentField;
	}
	public AmtrField (AmtrAggregateField parentField, int positionInParent) {
		this(parentField, new Integer(positionInParent));
	}

	public AmtrField () {
		this((AmtrAggregateField) null, (Integer) null);
	}

	public String getLabel () {
		return null;
	}
}
