/*
 * A closed set of navigation commands: object cases carry no data, while class cases carry the tab
 * index, the web address and title, or the feature sheet that their destination needs.
 */
package app.viewmodel

import app.map.model.FeatureSheet

sealed class NavigationEvent {

    object Home : NavigationEvent()
    object Back : NavigationEvent()
    object Close : NavigationEvent()
    object Retry : NavigationEvent()
    object Refresh : NavigationEvent()
    class TabSelected(val tabIndex: Int) : NavigationEvent()
    class WebPage(val webUrl: String, val titleForWebView: String) : NavigationEvent()
    class ConcessionDetail(val concessionDisplayItem: FeatureSheet) : NavigationEvent()
}
