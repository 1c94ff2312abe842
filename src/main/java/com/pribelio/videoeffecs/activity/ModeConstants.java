package com.pribelio.videoeffecs.activity;

/** Starting value of the magic editor's mode field. */
final class ModeConstants {

    static final int DEFAULT = 0;
}
