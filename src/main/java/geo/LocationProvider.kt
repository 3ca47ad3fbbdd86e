package geo

/** The device's location and its place names ([app.location.LocationDataSource]), under the name the readable-location flow imports. */
typealias LocationProvider = app.location.LocationDataSource
