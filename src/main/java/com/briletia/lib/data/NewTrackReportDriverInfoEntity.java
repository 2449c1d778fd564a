package com.briletia.lib.data;

/**
 * A position of the car, reported with the track.
 */
public class NewTrackReportDriverInfoEntity {
}
