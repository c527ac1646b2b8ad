/*
 * Keeps countries with their states in the app database and serves them as a list. When the table
 * is empty, the first query fills it from the countries JSON bundled as a raw resource.
 */
package location

import app.database.DatabaseHelper
import app.repository.PersistRepository
import app.wrapper.ObjectWrapper
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations.Country
import dataloader.LoadParams
import io.reactivex.rxjava3.core.Single

/** The countries and states stored on the device; those that ship with the app (res/raw/countries) are stored on the first read. */
class LocationRepository(private val db: DatabaseHelper = DatabaseHelper.getInstance(EventScribeApplication.getInstance())) : PersistRepository {
    private val countries: Dao<Country, String> get() = db.getDao(Country::class.java)

    override fun saveAll(countries: List<Country>) = countries.forEach { save(it) }

    override fun save(country: Country) {
        countries.createOrUpdate(country)
    }

    override fun query(params: LoadParams): List<Country> {
        // The parsed array is handed to ObjectWrapper along with this repository, and the table is
        // read only afterwards, so the result holds whatever that step stored.
        if (countries.countOf() == 0L) {
            EventScribeApplication.getInstance().resources.openRawResource(R.raw.countries).reader().use {
                ObjectWrapper(this, 0).setCountries(Gson().fromJson(it, Array<Country>::class.java))
            }
        }
        return countries.queryForAll()
    }

    fun getCountriesAndStates(): Single<List<Country>> = Single.fromCallable { query(LoadParams()) }
}
