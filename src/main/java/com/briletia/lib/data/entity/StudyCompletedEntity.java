package com.briletia.lib.data.entity;

/**
 * The reply to a finished study (exam/studyCompleted), handed to the agreement page as it came.
 */
public class StudyCompletedEntity {
}
