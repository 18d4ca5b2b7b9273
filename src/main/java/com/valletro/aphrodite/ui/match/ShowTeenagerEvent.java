package com.valletro.aphrodite.ui.match;

/** Posted on EventBus to ask the home screen for the teenager-mode reminder. */
public class ShowTeenagerEvent {
}
