package com.brivovex.mobile.android.ballpark

import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.brivovex.mobile.android.ballpark.ui.maps.MapMainFragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy

/**
 * The venue map: the ballpark guide's map link opens the venue's map, which loads the venue's levels (IMDF
 * GeoJSON) and points of interest from the map service, lists the shown level's POIs and finds POIs by a search.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class VenueMapTest {

    /**
     * From the team page's ballpark guide, the map loads its levels and lists the shown level's POIs; a search
     * finds a POI by its keywords, and the found POI opens its sheet.
     */
    @Test
    fun venueMapListsTheLevelsPoisAndFindsOne() {
        val activity = openVenueMap("map-1@example.com")
        val map = mapFragment(activity)
        // Once loaded, the loading views are out of sight and the button under the toolbar says what it does.
        assertFalse(map.binding.progress.isShown)
        assertTrue(map.binding.button.isShown)
        assertEquals(activity.getString(R.string.maps_show_whole_ballpark), map.binding.button.text.toString())

        assertEquals(listOf("Field Level", "Roof Deck"), map.mapViewModel.levels.map { it.name })
        val listed = textsIn(map.binding.header.optionList)
        assertTrue(listed.toString(), listed.containsAll(listOf("Fenway Franks", "Red Sox Team Store")))
        assertFalse(listed.toString(), listed.contains("Bleacher Bar"))
        assertEquals(2, map.markers.size) // a pin per POI of the shown level

        map.binding.header.backButton.performClick()  // the level sheet's search button
        App.settle()
        map.binding.panel.searchView.setQuery("hot dog", true)
        App.settle()
        val found = textsIn(map.binding.panel.listView)
        assertEquals(listOf("Fenway Franks", "12 \u00B7 Field Level"), found)

        map.binding.panel.listView.getChildAt(0).performClick()
        App.settle()
        assertTrue(textsIn(map.binding.sheet.root).toString(), textsIn(map.binding.sheet.root).contains("Fenway Franks"))
    }

    /** Choosing another level in the level selection lists that level's POIs instead. */
    @Test
    fun switchingLevelListsThatLevelsPois() {
        val activity = openVenueMap("map-2@example.com")
        val map = mapFragment(activity)

        map.binding.header.searchButton.performClick()  // the level sheet's level button opens the level selection
        App.settle()
        Screen.clickText(activity, "Roof Deck")
        App.settle()

        val listed = textsIn(map.binding.header.optionList)
        assertEquals(listOf("Bleacher Bar", "40 \u00B7 Roof Deck"), listed)
    }

    /** Signs [email] in, holds Fenway Park's map on the map service and opens it from the team page's ballpark guide. */
    private fun openVenueMap(email: String): MainActivity {
        val teams = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("teams")
        // The teams the other tests' backend holds: the app keeps the team list it loaded first in a test run.
        teams.document("111").set(com.brivovex.mobile.android.ballpark.persistence.entity.core.Team(club = "bos", teamShortname = "Red Sox",
            teamName = "Boston Red Sox", clubId = 111, primaryColor = "#bd3039", stadiumId = "3", _teamId = 111, timeZone = "America/New_York"))
        App.server.put("api/config/v1/teampage/3", """{"venueId":3,"teamId":111,"name":"Fenway Park","appEnabled":true,
            "tabs":[{"title":"Ballpark","type":"teamPage"},{"title":"Schedule","type":"schedule"}],
            "teamMenus":[{"displayName":"Ballpark Guide","module":"textList","children":[
               {"displayName":"Ballpark Map","linkURL":"ballpark://maps?venueID=3&type=imdf","dataTier":1}]}]}""")
        holdFenwayMap()
        val activity = App.signedIn(email)
        activity.findViewById<View>(R.id.navigation_favorite_team_menu).performClick()
        App.settle()
        Screen.clickText(activity, "Boston Red Sox")
        settleUntil { Screen.texts(activity).contains("Ballpark Map") }

        Screen.clickText(activity, "Ballpark Map")
        settleUntil { Screen.texts(activity).contains("Fenway Franks") }
        assertEquals(R.id.mapMainFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        return activity
    }

    /** The map service's files for Fenway Park (venue 3): its IMDF layers and its POI file, two levels. */
    private fun holdFenwayMap() {
        val imdf = "maps/venue/3/imdf/"
        App.server.put(imdf + "Venue.geojson", collection(polygon("""{"name":"Fenway Park"}""", 0.0)))
        App.server.put(imdf + "Levels.geojson", collection(polygon("""{"LEVEL_ID":"L1","name":"Field Level"}""", 0.0),
            polygon("""{"LEVEL_ID":"L2","name":"Roof Deck"}""", 0.0)))
        App.server.put(imdf + "Units.geojson", collection(polygon("""{"LEVEL_ID":"L1","CATEGORY":"room","SUITE":"A12"}""", 0.0005),
            polygon("""{"LEVEL_ID":"L2","CATEGORY":"room"}""", 0.0005)))
        App.server.put(imdf + "Openings.geojson", collection())
        App.server.put(imdf + "poi.json", """{"name":"Fenway Park","venueID":3,
            "levels":[{"id":1,"name":"Field Level","ordinal":0,"default":true,"imdfUUID":"L1"},
                      {"id":2,"name":"Roof Deck","ordinal":1,"imdfUUID":"L2"}],
            "concepts":[{"id":10,"name":"Fenway Franks","category":"Food","keywords":["hot dog"]},
                        {"id":11,"name":"Red Sox Team Store","category":"Merchandise"},
                        {"id":12,"name":"Bleacher Bar","category":"Alcohol"}],
            "locations":{"type":"FeatureCollection","features":[${poi(100, 10, 1, "12")},${poi(101, 11, 1, "20")},${poi(102, 12, 2, "40")}]}}""")
    }

    private fun poi(id: Int, concept: Int, level: Int, section: String) = """{"id":$id,"type":"Feature",
        "geometry":{"type":"Point","coordinates":[-71.0972,42.3467]},"properties":{"conceptID":$concept,"levelID":$level,"nearSection":"$section"}}"""

    private fun collection(vararg features: String) = """{"type":"FeatureCollection","features":[${features.joinToString(",")}]}"""

    /** A square feature around Fenway Park, [inset] degrees in from the venue's outline. */
    private fun polygon(properties: String, inset: Double): String {
        val (w, e, s, n) = listOf(-71.0985 + inset, -71.0960 - inset, 42.3455 + inset, 42.3478 - inset)
        return """{"type":"Feature","properties":$properties,"geometry":{"type":"Polygon","coordinates":[[[$w,$s],[$e,$s],[$e,$n],[$w,$n],[$w,$s]]]}}"""
    }

    /** The texts shown inside [view]. */
    private fun textsIn(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is android.widget.TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun mapFragment(activity: FragmentActivity): MapMainFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as MapMainFragment

    /** Lets the app run until [done] holds (at most a minute): the first start in a test run is slow. */
    private fun settleUntil(done: () -> Boolean) {
        repeat(12) { if (done()) return; App.settle() }
    }
}

private typealias MainActivity = com.brivovex.mobile.android.ballpark.activity.MainActivity

/**
 * Stands in for Google Maps' renderer, which comes from Google Play services (absent on a Robolectric device): the
 * MapView hands its map to getMapAsync's callback (on the main thread, once the view is created, as the renderer
 * does) over a plain delegate that draws nothing. Its calls return harmless values: nothing drawn, the camera at
 * (0, 0), and further plain delegates for what the map adds (markers, overlays, polygons) and for the UI settings.
 * The bitmap and camera-update factories, which the renderer sets up, get such delegates too.
 */
@Implements(MapView::class)
class ShadowMapView : org.robolectric.shadows.ShadowViewGroup() {

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        standInFactory(BitmapDescriptorFactory::class.java)
        standInFactory(CameraUpdateFactory::class.java)
        val map = GoogleMap(standIn(IGoogleMapDelegate::class.java) as IGoogleMapDelegate)
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    private companion object {
        /** Sets the factory's delegate through its one static setter that takes a delegate (IInterface). */
        fun standInFactory(factory: Class<*>) {
            val setter: Method = factory.declaredMethods.single {
                Modifier.isStatic(it.modifiers) && Modifier.isPublic(it.modifiers) && it.parameterTypes.size == 1 &&
                    IInterface::class.java.isAssignableFrom(it.parameterTypes[0])
            }
            setter.invoke(null, standIn(setter.parameterTypes[0]))
        }

        fun standIn(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when {
                method.name == "equals" && method.parameterTypes.contentEquals(arrayOf(Any::class.java)) -> proxy === args?.get(0)
                method.name == "hashCode" && method.parameterCount == 0 -> System.identityHashCode(proxy)
                method.name == "toString" && method.parameterCount == 0 -> "Google Maps stand-in ${type.simpleName}"
                method.name == "asBinder" -> null
                else -> harmless(method.returnType)
            }
        }

        fun harmless(type: Class<*>): Any? = when {
            type == Void.TYPE -> null
            type == java.lang.Boolean.TYPE -> false
            type == Integer.TYPE -> 0
            type == java.lang.Float.TYPE -> 0f
            type == java.lang.Double.TYPE -> 0.0
            type == java.lang.Long.TYPE -> 0L
            type == String::class.java -> ""
            type == IObjectWrapper::class.java -> ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null) // wraps nothing
            type == LatLng::class.java -> LatLng(0.0, 0.0)
            type == CameraPosition::class.java -> CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
            type.isInterface -> standIn(type)
            else -> null
        }
    }
}
