package com.pribelio.videoeffecs.activity;

/** Starting value of the main editor's defaultValue field. */
final class Defaults {

    static final int VALUE = 0;
}
