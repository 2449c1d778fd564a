/*
 * Declares the list screen's two roles: a presenter told of load failures and a view that accepts
 * leave records to append.
 */
package com.briletia.adriver.module.attendance.leaveList;

import com.briletia.lib.data.entity.LeaveEntity;

import java.util.List;

public interface LeaveListContract {

    interface ListPresenter {

        void onLoadFailed(String code, String msg);

    }

    interface ListView {

        void appendLeaves(List<LeaveEntity> leaves);

    }

}
