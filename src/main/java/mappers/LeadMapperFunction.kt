package mappers

import app.lead.usecase.FormData
import app.velrivik.LeadMappingFunction
import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate

/**
 * Mode 1 joins the startup data (menu JSON, stored value, scan mode), mode 2 the lead edit form
 * data (lead, countries, pronouns); mode 4 keeps the leads that have a last name; modes 16 and 17
 * zip two download results: true when both succeeded.
 */
class LeadMapperFunction(val mode: Int) : Function3<Any, Any, Any, Any>, Predicate<Any>, BiFunction<Boolean, Boolean, Boolean> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any, third: Any): Any = when (mode) {
        // The three values are bundled as they came, in order.
        1 -> Triple(first, second, third)
        else -> {
            // Every mode other than 1 is read as form data, and the casts fail for any other
            // argument types.
            val lead = (first as LeadEntity).toDomain()
            val countries = second as List<Country>
            // States come from the countries whose name matches the lead's country, ignoring case.
            val states = countries.filter { it.countryName.equals(lead.country, true) }.flatMap { c -> c.states.map { it.stateName } }
            FormData(
                lead, LeadMappingFunction(18).apply(ArrayList(countries.map { it.countryName })) as List<String>,
                listOf("State") + states, third as List<String>
            )
        }
    }

    /**
     * True only when both downloads succeeded.
     */
    override fun apply(first: Boolean, second: Boolean) = first && second

    /**
     * A null or empty last name drops the lead.
     */
    override fun test(lead: Any) = !(lead as Lead).ln.isNullOrEmpty()
}
