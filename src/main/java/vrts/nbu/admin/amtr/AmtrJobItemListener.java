package vrts.nbu.admin.amtr;

/**
 * jobDestroyed is also sent through removeJobItem and removeAllJobItems on AmtrJobItemList.
 */
public interface AmtrJobItemListener {
    // Notification that an NBU job item has changed.
    //
    public void	jobChanged(AmtrJobItem jobItem);

    // Notification that given job item is being discarded and should not
    // be used.
    //
    public void jobDestroyed(AmtrJobItem jobItem);
}
