package search.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import search.flow.rule.ConstraintRule
import work.progress.ItemBinder

// The controller keeps its rules in an untyped list; these read an element of it as a ConstraintRule.

/** Whether the rule applies to the work. */
internal fun Any?.matches(spec: ItemBinder): Boolean = (this as ConstraintRule).appliesTo(spec)

/** The rule's state as its condition changes: met, or not met with the rule's kind as the reason. */
internal fun Any?.getFlow(): Flow<Any?> {
    val rule = this as ConstraintRule
    return rule.tracker.flow.map { if (rule.isSatisfied(it)) ConstraintsNotMet(rule.kind) else BackupState }
}
