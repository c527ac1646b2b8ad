package location

import io.reactivex.rxjava3.core.Single

/** The states of one country, under the "State" heading that the lead edit form shows first. */
class GetStatesForCountryUseCase(private val repository: LocationRepository) {
    /**
     * The country is matched ignoring case. An unknown country gives just ["State"].
     */
    fun buildUseCaseSingle(country: String): Single<Any> = repository.getCountriesAndStates().map { countries ->
        listOf("State") + countries.filter { it.countryName.equals(country, true) }.flatMap { c -> c.states.map { it.stateName } }
    }
}
