package vrts.nbu.admin.dmtr.auto;

/**
 *  Operation definition should encapsalize all information
 * required to perform an 'operation'.
 */
public interface OperationDefinition
{
    //+------------------------------------------------------------------------
    /**
     * Returns true if the two definitions are equivalent.
     * @param                 operationDefinition the definition to be
     * compared for equality.
     * @return                true if and only if the overy attribute of the
     * definition specified as the argument is equals.
     */
    public boolean
    equals(
        OperationDefinition operationDefinition );


    //+------------------------------------------------------------------------
    /**
     * Create a copy of the operation definition.  This
     * method must be supported in any interface extending this
     * interface.
     *
     * @return                returns a copy of the operation definition.
     */
    public OperationDefinition
    cloneIt();
};
//--- EOF ----------------------------------------------------------------------
