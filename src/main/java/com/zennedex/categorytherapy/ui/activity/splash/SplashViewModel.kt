package com.zennedex.categorytherapy.ui.activity.splash

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zennedex.categorytherapy.database.DatabaseImporter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model for the splash screen.
 */
class SplashViewModel : ViewModel() {

    /**
     * This starts false and becomes true only once start() returns.
     */
    val importCompleted = MutableLiveData<Boolean>(false)

    var isImportStarted = false
        private set

    /**
     * Launches a coroutine that imports the category database on a background thread.
     *
     * @param applicationContext Application Context.
     */
    fun importDatabase(applicationContext: Context) {
        isImportStarted = true
        viewModelScope.launch {
            // The import reads files and writes SQLite, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                DatabaseImporter(applicationContext).start()
                // postValue is used because this runs off the main thread. It still posts true
                // when the importer has only logged a read failure.
                importCompleted.postValue(true)
            }
        }
    }
}
