/*
 * Reads the province, city and zone tables of the "provincecityzone" database through DbUtils.
 * Single lookups by code or name return the first matching row and pass DbException up. The list
 * queries and the two composite methods catch it instead. A zone row links to its city through
 * cCode, and a city row to its province through pCode. Both locateArea and getAreaDescription walk
 * up these links from the narrowest level that matched.
 */
package com.cydelin.android.ge.db;

import android.content.Context;

import com.cydelin.android.ge.db.entity.Area;
import com.cydelin.android.ge.db.entity.City;
import com.cydelin.android.ge.db.entity.Province;
import com.cydelin.android.ge.db.entity.Zone;
import com.cydelin.android.utils.db.DbUtils;
import com.cydelin.android.utils.db.sqlite.Selector;
import com.cydelin.android.utils.exception.DbException;

import java.util.List;

/**
 * <p >DESC: 省市区 sqlite 操作类</P>
 */
public class AreaDao {

    /**
     * Opened once in the constructor, and every query runs on it.
     */
    private DbUtils db;

    public AreaDao(Context context) {
        // 加载数据库文件
        db = DbUtils.create(context, "provincecityzone");
    }

    /**
     * 省市区信息定位
     *
     * @param provinceName 省名
     * @param cityName     市名
     * @param zoneName     区名
     * @return
     */
    public Area locateArea(String provinceName, String cityName, String zoneName) {
        // A new Area is always returned; levels the walk does not reach are simply not assigned.
        Area area = new Area();
        Zone z;
        City c;
        Province p;
        try {
            // The zone name is tried first. Once a zone matches, its city and province come from
            // the code links, and cityName and provinceName are ignored. For example, a district
            // name found in the zone table decides the whole result even when the given city name
            // differs.
            z = findZoneByName(zoneName);
            if (z != null) {
                area.z = z;
                c = findCityByCode(z.cCode);
                area.c = c;
                p = findProvinceByCode(c.pCode);
                area.p = p;
            } else {
                c = findCityByName(cityName);
                if (c != null) {
                    area.c = c;
                    p = findProvinceByCode(area.c.pCode);
                    area.p = p;
                } else {
                    p = findProvinceByName(provinceName);
                    area.p = p;
                }
            }
        } catch (DbException e) {
            // A database error stops the walk but keeps the levels already assigned.
            e.printStackTrace();
        }

        return area;
    }


    /**
     * 根据省的code查询省
     *
     * @param code code码
     * @return
     * @throws DbException
     */
    public Province findProvinceByCode(String code) throws DbException {
        return db.findFirst(Selector.from(Province.class).where("pCode", "=", code));
    }


    /**
     * 查询所有省
     *
     * @return
     */
    public List<Province> findProvinces() {
        List<Province> provinceList;
        try {
            // Only provinces whose pCode is below "710000" are listed. A database error gives
            // null, not an empty list.
            provinceList = db.findAll(Selector.from(Province.class).where("pCode", "<", "710000"));
        } catch (DbException e) {
            provinceList = null;
            e.printStackTrace();
        }
        return provinceList;
    }


    /**
     * 根据省的名称查询省
     *
     * @param pName
     * @return
     * @throws DbException
     */
    public Province findProvinceByName(String pName) throws DbException {
        return db.findFirst(Selector.from(Province.class).where("pName", "=", pName));
    }

    /**
     * 根据市name查询市
     *
     * @param cityName
     * @return
     * @throws DbException
     */
    public City findCityByName(String cityName) throws DbException {
        // findFirst means that when several cities share a name, only the first row returned is
        // used.
        return db.findFirst(Selector.from(City.class).where("cName", "=", cityName));
    }

    /**
     * 根据codes码找到城市
     *
     * @param cityCode
     * @return
     * @throws DbException
     */
    public City findCityByCode(String cityCode) throws DbException {
        return db.findFirst(Selector.from(City.class).where("cCode", "=", cityCode));
    }

    /**
     * 根据名称找到地区
     *
     * @param zoneName
     * @return
     * @throws DbException
     */
    public Zone findZoneByName(String zoneName) throws DbException {
        // A zone name shared by several cities resolves to one row, and that row then fixes the
        // city and province in locateArea.
        return db.findFirst(Selector.from(Zone.class).where("zName", "=", zoneName));
    }

    /**
     * 根据codes码找到地区
     *
     * @param zoneCode
     * @return
     * @throws DbException
     */
    public Zone findZoneByCode(String zoneCode) throws DbException {
        return db.findFirst(Selector.from(Zone.class).where("zCode", "=", zoneCode));
    }

    /**
     * 根据省的code查询市
     *
     * @param provinceCode
     * @return
     */
    public List<City> findCitiesByProvinceCode(String provinceCode) {
        // A database error is swallowed here and the result stays null.
        List<City> cities = null;
        try {
            cities = db.findAll(Selector.from(City.class).where("pCode", "=", provinceCode));
        } catch (DbException e) {
        }
        return cities;
    }

    /**
     * 根据市的code查询区（不含“全部”）
     *
     * @param cityCode
     * @return
     */
    public List<Zone> findZonesByCityCode(String cityCode) {
        List<Zone> zones;
        try {
            // Zone rows named "全部" are left out of the list.
            zones = db.findAll(Selector.from(Zone.class).where("cCode", "=", cityCode)
                    .and("zName", "<>", "全部"));
        } catch (DbException e) {
            zones = null;
            e.printStackTrace();
        }
        return zones;
    }

    /**
     * 根据code码找到该地址，依次按区、市、省查询
     *
     * @param code
     * @return
     */
    public String getAreaDescription(String code) {
        // A code that matches nothing gives "", not null. A zone code gives the three names joined
        // with no separator, as pName + cName + zName.
        String address = "";
        try {
            Zone zone = findZoneByCode(code);
            City city;
            Province province;
            if (zone != null) {
                city = findCityByCode(zone.cCode);
                province = findProvinceByCode(city.pCode);
                address = province.pName + city.cName + zone.zName;
            } else {
                // The same code is tried as a city code only when no zone has it, and as a
                // province code only when no city has it.
                city = findCityByCode(String.valueOf(code));
                if (city != null) {
                    province = findProvinceByCode(city.pCode);
                    address = province.pName + city.cName;
                } else {
                    province = findProvinceByCode(String.valueOf(code));
                    if (province != null) {
                        address = province.pName;
                    }
                }
            }
        } catch (DbException e) {
            // A database error also returns "", because address is assigned only after every
            // lookup in a branch has finished.
            e.printStackTrace();
        }
        return address;
    }


}
