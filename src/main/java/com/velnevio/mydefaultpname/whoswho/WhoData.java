/*
 * An ORMLite row of table "who", holding one person of an event. The row is keyed by whoId alone,
 * so WhoDataManager.update's createOrUpdate overwrites any stored row with the same id.
 * WhoDataManager.findById matches on the whoId and eventID columns.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * A stored who's-who person of an event.
 */
@DatabaseTable(tableName = "who")
public class WhoData {
    @DatabaseField(id = true)
    public String whoId;
    @DatabaseField
    public String eventID;
    @DatabaseField
    public String whoFN;
    @DatabaseField
    public String whoMI;
    @DatabaseField
    public String whoLN;
    @DatabaseField
    public String whoSU;
    @DatabaseField
    public String whoCR;
    @DatabaseField
    public String whoPO;
    @DatabaseField
    public String whoORG;
    @DatabaseField
    public String whoCity;
    @DatabaseField
    public String whoST;
    @DatabaseField
    public String whoCountry;
    @DatabaseField
    public String whoBio;
    @DatabaseField
    public String whoPhoto;
    @DatabaseField
    public String whoCell;
    @DatabaseField
    public String whoEmail;
    @DatabaseField
    public String whoLI;
    /**
     * Stored as one serialized column, so the list is written and read back whole; it starts
     * empty, not null.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<String> whoWhosCustomFields = new ArrayList<>();
    @DatabaseField
    public boolean addedToContacts;
}
