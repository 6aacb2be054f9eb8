/*
 * Runs a DiscountScheduler inside a flow builder and collects that flow into the passed collector,
 * forwarding each state it emits in order.
 */
package drarozo

import billing.state.BillingState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class ProductFlowCollector(private val repository: VipProductManager) {
    suspend operator fun invoke(flowCollector: FlowCollector<BillingState>, value: Int) =
        flow<BillingState> {
            with(DiscountScheduler(repository)) {
                run(this@flow)
            }
        }.collect(flowCollector)

}
