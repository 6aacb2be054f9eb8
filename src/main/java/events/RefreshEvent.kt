package events

/** The backup records changed: the screens showing them reload. */
class RefreshEvent
