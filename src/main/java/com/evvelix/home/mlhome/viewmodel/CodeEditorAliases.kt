package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.CodeType

/** The code editor's name for [LocksViewModel.AppData.codeEditorCodeType]. */
val LocksViewModel.AppData.codeType: CodeType? get() = codeEditorCodeType
