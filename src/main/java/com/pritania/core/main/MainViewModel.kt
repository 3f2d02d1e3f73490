package com.pritania.core.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    fun getCommonConfig() {
        viewModelScope.launch { com.pritania.core.main.getCommonConfig() }
    }

    fun getWaterfallFlowGroup() {
        viewModelScope.launch { com.pritania.core.main.getWaterfallFlowGroup() }
    }
}
