/*
 * A store interface for Country records: it saves one or many and queries them by LoadParams.
 */
package app.repository

import com.velnevio.mydefaultpname.ProfileLocations.Country
import dataloader.LoadParams

/** A store of countries. */
interface PersistRepository {
    fun saveAll(countries: List<Country>)
    fun save(country: Country)
    fun query(params: LoadParams): List<Country>
}
