/*
 * Android ViewModel holding a memories repository, a sorter and a deep-link navigator as public
 * properties.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import app.deeplink2.DeepLinkNavigator
import app.repositories.MemoriesRepository
import app.usecases.MemoriesSorter

class MemoriesViewModel(val repository: MemoriesRepository, val sorter: MemoriesSorter, val scope: DeepLinkNavigator) : ViewModel() {
}
