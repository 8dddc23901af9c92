package vrts.common.utilities;

/**
 * Holds one toolbar button's name, its debug label and whether it is shown.
 */
public class ToolBarVisibility {

    private String name;	// The name of the button in the toolbar
    private String label;	// Not localizable; For dumping and debug info
    private boolean visible;

    public ToolBarVisibility(String name, String label, boolean visible) {
	this.name = name;
	this.label = label;
	this.visible = visible;
    }

    public String getName() {
	return name;
    }

    public String getLabel(){
	return label;
    }

    public boolean getVisibility() {
	return visible;
    }

    public void setVisibility(boolean visible) {
	this.visible = visible;
    }

    public String toString (){
	String str="";

	str += "Name:" + name;
	// The label is wrapped in ``...'' quote marks, for dump output only.
	str += " Label:``" + label +"''";

	str += " Visibility:";
	str += (visible ? "show" : "hidden");

	return str;
    }
}
