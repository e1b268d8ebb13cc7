package events

/** Posted when the selected roll (AppSettings.selectedRollId) changed; the camera loads it again. */
class RollChangedEvent
