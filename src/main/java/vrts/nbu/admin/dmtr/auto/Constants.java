package vrts.nbu.admin.dmtr.auto;

interface Constants
{
   //Base step (ms) by which the IntervalTimer expands the current interval
   //while the previous cycle is still in progress.  The permanent
   //"initial_interval" value is only ever set through setInterval().
   static final long INTERVAL_EXPAND_INCREMENT = 200;

   /**
    * Number of elapsed-time samples the IntervalTimer averages over; its sample array is allocated
    * with this length.
    */
   static final int INTERVAL_TIMING_SAMPLE_SIZE = 3;

   static final long WAIT_THREAD_TIME_OUT = 1000;

   //The following atribute applies to all threads controlled by this package
   static final int THREAD_PRIORITY = 5;
   public static final String THREAD_GROUP_NAME = "RecurrenceThreadGroup";

   static final int MINIMUM_SET_SIZE = 10;

   /**
    * Lower bound (ms) used when MOM.isMOM() is true; the other bound applies otherwise.
    */
   static final long MINIMUM_INTERVAL_GDM = 10000;
   static final long MINIMUM_INTERVAL_NONGDM = 1000;

   static final int DEBUG_LEVEL1 = 1;
   static final int DEBUG_LEVEL2 = 3;
   static final int DEBUG_LEVEL_DUMMY_TEST = 2;
   static final int DEBUG_LEVEL_STATISTICS = 2;
   static final int DEBUG_LEVEL_SYSTEM = 3;
   static final int DEBUG_LEVEL_TIMER = 3;
   static final int DEBUG_LEVEL_THREAD = 6;
   static final int DEBUG_LEVEL_THREAD_POOL = 6;
   static final int DEBUG_LEVEL_THREAD_POOL_STATE = 6;
   static final int DEBUG_LEVEL_SET = 3;
   static final int DEBUG_LEVEL_SET_CONTENTS = 10;
   static final int DEBUG_LEVEL_DISPATCHER = 3;

   /**
    * Highest debug level defined here; the level constants above are compared against the Debug
    * setting.
    */
   static final int DEBUG_LEVEL_MAX = 11;
}
