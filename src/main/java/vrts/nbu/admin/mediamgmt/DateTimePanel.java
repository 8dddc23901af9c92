package vrts.nbu.admin.mediamgmt;

import java.awt.FlowLayout;
import java.awt.Panel;
import java.util.Calendar;
import java.util.Date;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;

/**
 * Panel holding a single text field that shows a date and time
 *   in the locale format.
 */
class DateTimePanel extends Panel implements MediaMgmtConstants
{
  /**
   * Shows the date already formatted as text; the text is read back as entered, with no parsing.
   */
  CommonTextField tfieldDateTime;
  static int DATETIME_WIDTH = 20;

  public DateTimePanel()
	{
	tfieldDateTime = new CommonTextField(DATETIME_WIDTH);
	this.setLayout( new FlowLayout(FlowLayout.LEFT,0,0) );
	this.add(tfieldDateTime);
	}

  /** text date time get method. */
  public String  getDateTime()            { return tfieldDateTime.getText(); }

   /**
    * A null calendar leaves the field unchanged and only logs.
    */
   public void setDateTime(Calendar calendar){
	if ( calendar != null )
	  {
	  setDateTime( calendar.getTime() );
	  }
	else
	  {
	  debugPrint("setDateTime(Calendar) - ERROR - null calendar");
	  }
   }

  /**
   * Fill the text field with the properly formatted date and time.
   * @param date the date to display
   */
  public void setDateTime(Date date)
    {
    String asciiStarttime = "";
    // If formatting fails, the field is cleared to an empty string rather than keeping the old
    // text.
    try
      {
      asciiStarttime = ResourceTranslator.formatDateTime(date);
      }
    catch(Exception e)
      {
      debugPrint("setDateTime(Date="+date+") ERROR - problems "+" translating date to locale format");
      }

    tfieldDateTime.setText(asciiStarttime);
    }

  /**
   * Enables only the text field; the panel itself keeps its state.
   */
  public void setEnabled(boolean enable)
    {
    tfieldDateTime.setEnabled(enable);
    }

  protected void debugPrint(String msgText)
    {
    Debug.println(8, "MM.DateTimePanel-> "+msgText,true);
    }

} // end DateTimePanel
