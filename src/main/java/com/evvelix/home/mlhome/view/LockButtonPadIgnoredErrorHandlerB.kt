package com.evvelix.home.mlhome.view

import com.evvelix.home.mlhome.MLHomeApp

// The error is dropped; only the app instance is read.
val buttonPadIgnoredErrorHandlerB = { it: Throwable ->
    MLHomeApp.instance
    Unit
}
