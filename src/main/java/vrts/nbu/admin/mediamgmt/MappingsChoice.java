package vrts.nbu.admin.mediamgmt;

import java.awt.Choice;
import java.awt.Panel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.MediaType;

/**
 * The list choice for each device vendor media type that allows user
 * to choose a mapping for it. This is for MappingsPanel class
 *
 */
public class MappingsChoice extends Panel implements MediaMgmtConstants
{
	private Choice choice = new Choice();

	private VendorMediaType vendorMediaType;
	private MediaType[] mediaTypes;
	private MediaType defaultMediaType;
	private final boolean USING_MOTIF_CHOICE = true;

	/**
	 * Constructor requires the given VendorMediaType and command option for
	 * this mapping.
	 */
	public MappingsChoice(VendorMediaType vmt, String optionName)
	{
		// With a null argument the panel is left with no choice added and no layout set.
		if (vmt == null)
		{
			errorPrint("CONSTRUCTOR(): ERROR - null VendorMediaType argument.");
			return;
		}
		vendorMediaType = vmt;
		// A null entry in mediaTypes shows as a blank item; the item indices stay aligned with
		// mediaTypes, which getSelectedMediaType() relies on.
		mediaTypes = vmt.getValidMMMediaTypes(optionName);
		defaultMediaType = vmt.getDefaultMMMediaType(optionName);

		if (mediaTypes != null)
		{
			for (int i = 0; i < mediaTypes.length; i++)
			{
				if (mediaTypes[i] == null)
					choice.addItem("     ");
				else
					choice.addItem(mediaTypes[i].getFullDisplayName());
			}
			initialize();
		}
		else
		{
			errorPrint("CONSTRUCTOR(): WARNING - VendorMediaType " +
						vmt.getDisplayName() + " has no valid MM media types.");
			// The placeholder item is disabled, so getSelectedMediaType() returns null and no
			// mapping option is produced.
			choice.addItem("       ");
			choice.setEnabled(false);
		}

	    setLayout(new StackLayout(0));
		this.add(choice, "Left Top Wide");
	}


	/**
	 * Get the vendor media type for this list choice.
	 */
	public String getLabel()
	{
		if (vendorMediaType != null)
			return vendorMediaType.getDisplayName();
		else
			return "";
	}


	/**
	 * Get selected media type from list choice.
	 */
	private MediaType getSelectedMediaType()
	{
		// Catches both a disabled choice and mediaTypes being null.
		if (!choice.isEnabled())
			return null;

		int index = choice.getSelectedIndex();

		try
		{
			// Index -1 when nothing is selected, which throws here and becomes null.
			return mediaTypes[index];
		}
		catch (Exception e)
		{
e.printStackTrace(Debug.out);
			debugPrint("getSelectedMediaType(): ERROR - Unable to get MediaType at" +
						" index " + index);
			return null;
		}
	}


	/**
	 * Get mapping option for this choice: the vendor media type's CLI
	 * mapping option followed by the selected media type's identifier,
	 * or an empty string if nothing or the default is selected.
	 */
	public String getMappingOption()
	{
		MediaType mt = getSelectedMediaType();

		// Selecting the default gives "" so no redundant option is emitted. For example, option
		// "-m" with identifier "8MM" gives "-m 8MM".
		if (mt != null && !isDefaultMediaType(mt))
		{
			StringBuffer option = new StringBuffer(25);
			option.append(vendorMediaType.getCLIMappingOption())
				.append(" ");
			option.append(mt.getIdentifier());

			return option.toString();
		} else
			return "";
	}


	/**
	 * Does this MediaType represent the default for the VendorMediaType?
	 */
	private boolean isDefaultMediaType(MediaType mt)
	{
		if (mt != null && defaultMediaType != null && mt.getIdentifier() != null)
			return mt.getIdentifier().equals(defaultMediaType.getIdentifier());
		else
			return false;
	}

	/**
	 * Initialize list choice for this mapping using the default MM media type.
	 */
	public void initialize()
	{
		if (defaultMediaType == null)
			return;
		String str = defaultMediaType.getFullDisplayName();

		// Selection is by display text, so if two media types share a display name, the first
		// matching item is selected.
		choice.select(str);


		debugPrint("initialize(): Showing picklist entry: " + str);

	}


	private void debugPrint(String message)
	{
		Debug.println(4,
				"MM.MappingsChoice-> " + message, true);
	}


	private void errorPrint(String message)
	{
		Debug.println(4,
					"MM.MappingsChoice-> " + message, true);
	}

}
