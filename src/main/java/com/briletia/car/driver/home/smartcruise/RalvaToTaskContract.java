/*
 * Defines the presenter calls that report a dispatch task's navigation end and its arrival. Stub
 * declares no members.
 */
package com.briletia.car.driver.home.smartcruise;

public interface RalvaToTaskContract {

    interface Stub {
    }

    interface Presenter {

        void onNavFinish(String taskId, int taskType, double directDistanceDiff, double realDistanceDiff);

        void onDispatchArrive(String taskId, int taskType, long arriveTime, long compensateMillis, String taskExecuteId, int taskExecuteType);
    }
}
