/*
 * Receives AmtrJobData change notices, plus signals to pause and resume handling them.
 */
package vrts.nbu.admin.amtr;

public interface AmtrJobDataListener {
    
    public void jobsChanged( AmtrJobData _job);  
	public void ignoreJobDataNotify( AmtrJobData _job);  
	public void listenJobDataNotify( AmtrJobData _job);  
}
