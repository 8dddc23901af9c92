/*
 * Background thread that calls refresh on an AmtrAutoRefresher and then sleeps refreshRate
 * seconds, repeating while the rate is nonzero. The rate starts at 0, so the loop ends at once
 * unless it is set before start. Setting 0 stops the loop after the current sleep, and 30 gives
 * one refresh every 30 seconds. An interrupt only cuts a sleep short.
 */
package vrts.nbu.admin.amtr;

class AmtrAutoRefreshTimer extends Thread
{
    AmtrAutoRefresher	amtrAutoRefresher;
    /**
     * Volatile so the running loop sees rate changes made by other threads.
     */
    volatile long 	refreshRate;
    
    public AmtrAutoRefreshTimer(AmtrAutoRefresher amtrAutoRefresher)
    {
        super();
        this.amtrAutoRefresher=amtrAutoRefresher;
    }
    
    public void run()
    {
        while(refreshRate!=0)
        {
            if(refreshRate>0)
                amtrAutoRefresher.refresh();
            try
            {
                sleep(refreshRate*1000);
            }
            catch(InterruptedException on)
            {
            }
        }
    }
    
    //in seconds
    public synchronized void setRefreshRate(int refreshRate)
    {
        this.refreshRate=refreshRate;
    }
    
    //in seconds
    public synchronized int getRefreshRate()
    {
        return (int)refreshRate;
    }
}
