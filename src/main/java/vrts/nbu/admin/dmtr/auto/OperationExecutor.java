package vrts.nbu.admin.dmtr.auto;

/**
 * This interface defines what an OperationExecutor implements.
 * An OperationExecutor will be used by the ExecutionThread to
 * perform the operation and return the results.
 */
public interface OperationExecutor
{
    //+------------------------------------------------------------------------
    /**
     * This performs the work for the operation.
     * @param                 parameters, a definition of the work/operation to
     * perform.  The parameters will be used by the executor to perform
     * the work/operation.
     * @return                results, The result of the operation is 
     * returned to the caller.
     */
     public Object
     execute( OperationDefinition parameters );


    //+------------------------------------------------------------------------
    /**
     * Create a new object which is copy of the current object.
     */
    public OperationExecutor
    cloneIt();
};
//--- EOF ----------------------------------------------------------------------
