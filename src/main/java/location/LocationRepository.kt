package location

import app.database.DatabaseHelper
import app.repository.PersistRepository
import com.j256.ormlite.dao.Dao
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations.Country
import dataloader.LoadParams
import io.reactivex.rxjava3.core.Single

/** The countries and states stored on the device. */
class LocationRepository(private val db: DatabaseHelper = DatabaseHelper.getInstance(EventScribeApplication.getInstance())) : PersistRepository {
    private val countries: Dao<Country, String> get() = db.getDao(Country::class.java)

    override fun saveAll(countries: List<Country>) = countries.forEach { save(it) }

    override fun save(country: Country) {
        countries.createOrUpdate(country)
    }

    override fun query(params: LoadParams): List<Country> = countries.queryForAll()

    fun getCountriesAndStates(): Single<List<Country>> = Single.fromCallable { query(LoadParams()) }
}
