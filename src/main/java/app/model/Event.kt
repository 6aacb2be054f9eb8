/*
 * Models an event whose identity is its eventId alone.
 */
package app.model

class Event(val eventName:String,var userId:String,val eventId:Long) {


    override fun equals(other: Any?):Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event

        // eventName and userId are ignored, so an event keeps the same equality and hash even
        // after userId is reassigned.
        return (eventId==other.eventId);
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }

    override fun toString(): String {
        return "Event(eventId=$eventId, eventName=$eventName, userId=$userId)"
    }
}
