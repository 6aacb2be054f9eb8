package search.flow;

/** A state of the work constraints: met, or not met with a reason (ConstraintsNotMet). */
public abstract class ConstraintState {
}
