/*
 * Tests AreaDao against the bundled provincecityzone database. Before each test the database is
 * copied into place with DeviceUtils.copyRawDatabase, and DbUtils.destroy closes the databases
 * afterwards. The tests cover the fallback in locateArea when a lower level is unknown, a Parcel
 * round trip of the result, the order of the province, city and zone lists, and how a code is
 * turned into a description.
 */
package com.cydelin.android.ge.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.RawRes;
import com.cydelin.android.ge.db.entity.Area;
import com.cydelin.android.ge.db.entity.City;
import com.cydelin.android.ge.db.entity.Province;
import com.cydelin.android.ge.db.entity.Zone;
import com.cydelin.android.utils.db.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** AreaDao over the shipped provincecityzone file, copied where ProvinceCityLoader copies it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AreaDaoTest {

    private AreaDao dao;

    @Before
    public void copyShippedDatabase() {
        // as ProvinceCityLoader does: into the databases folder, where AreaDao opens it by name
        Application app = RuntimeEnvironment.getApplication();
        // The copy must succeed, or every lookup below would run against a missing file.
        assertTrue(DeviceUtils.copyRawDatabase(app, "provincecityzone", RawRes.provincecityzone));
        dao = new AreaDao(app);
    }

    @After
    public void closeDatabases() {
        // This closes the databases opened during the test.
        DbUtils.destroy();
    }

    @Test
    public void locatesTheMostPreciseNameAndKeepsItThroughAnIntent() {
        // as an Intent extra carries it between processes
        Parcel parcel = Parcel.obtain();
        // Writing to a Parcel, rewinding and reading back through CREATOR checks that all three
        // codes survive being carried in an Intent.
        dao.locateArea("广东省", "深圳市", "南山区").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Area area = Area.CREATOR.createFromParcel(parcel);
        assertEquals("440000", area.p.pCode);
        assertEquals("440300", area.c.cCode);
        assertEquals("440305", area.z.zCode);

        // When the zone is unknown, the province and city are still found and z is null.
        area = dao.locateArea("广东省", "深圳市", "未知区");
        assertEquals("440300", area.c.cCode);
        assertEquals("440000", area.p.pCode);
        assertNull(area.z);

        // When the city is unknown, only the province is found and c is null.
        area = dao.locateArea("浙江省", "未知市", "未知区");
        assertEquals("330000", area.p.pCode);
        assertNull(area.c);
    }

    @Test
    public void listsProvincesBelowTaiwanThenCitiesAndZonesInTableOrder() {
        List<Province> provinces = dao.findProvinces();
        // The four provinces start with 北京市. The cities of 440000 and the zones of 440300 are
        // listed in table order.
        assertEquals(4, provinces.size());
        assertEquals("北京市", provinces.get(0).pName);
        List<City> cities = dao.findCitiesByProvinceCode("440000");
        assertEquals(2, cities.size());
        assertEquals("深圳市", cities.get(1).cName);
        List<Zone> zones = dao.findZonesByCityCode("440300");
        assertEquals(3, zones.size());
        assertEquals("罗湖区", zones.get(0).zName);
    }

    @Test
    public void describesACodeAtTheDeepestLevelItNames() {
        // The code's level sets the depth of the description: 440305 names a zone, 440300 a city,
        // 440000 a province. An unknown code gives an empty string.
        assertEquals("广东省深圳市南山区", dao.getAreaDescription("440305"));
        assertEquals("广东省深圳市", dao.getAreaDescription("440300"));
        assertEquals("广东省", dao.getAreaDescription("440000"));
        assertEquals("", dao.getAreaDescription("999999"));
    }
}
