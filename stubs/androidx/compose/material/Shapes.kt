// Stand-in for Compose Material's Shapes (androidx.compose.material, not served here): the type of MaterialTheme's
// shapes argument, which every caller leaves to its default.
package androidx.compose.material

class Shapes
