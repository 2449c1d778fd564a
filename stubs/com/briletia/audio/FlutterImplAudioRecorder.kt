package com.briletia.audio

/**
 * Stand-in for the audio library's recorder that runs voice detection in the Flutter engine;
 * [AudioRecorderManager] only keeps it, since this host records nothing.
 */
class FlutterImplAudioRecorder
