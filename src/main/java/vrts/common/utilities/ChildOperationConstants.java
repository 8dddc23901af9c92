package vrts.common.utilities;

/**
 * Constants shared by ChildOperation and ChildOperationEvent.
 */
public interface ChildOperationConstants
{
}
