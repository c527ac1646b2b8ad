/*
 * Country rows are stored by name, and each row holds its list of State objects in a single
 * column.
 */
package com.velnevio.mydefaultpname;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The countries and their states offered in profile forms.
 */
public final class ProfileLocations {
    private ProfileLocations() {
    }

    @DatabaseTable(tableName = "countries")
    public static class Country {
        @DatabaseField(id = true) public String countryName;
        /**
         * Written with Java serialization into one column, so State must stay Serializable; a new
         * country starts with an empty list rather than null.
         */
        @DatabaseField(dataType = DataType.SERIALIZABLE) public ArrayList<State> states = new ArrayList<>();
    }

    public static class State implements Serializable {
        public String stateName;
    }
}
