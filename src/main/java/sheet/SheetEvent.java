package sheet;

/** What a sheet action is performed with (it takes no arguments). */
public final class SheetEvent {
}
