package o

/** The lock screens' and LocksViewModel's build name for the app's Lock. */
typealias setWeightSum = com.evvelix.home.mlhome.data.model.Lock
