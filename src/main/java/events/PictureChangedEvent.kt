package events

/**
 * Posted when the pictures in the pictures folder changed (the gallery posts it after a deletion);
 * the camera reloads its preview thumbnail.
 */
class PictureChangedEvent
