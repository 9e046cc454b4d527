@file:JvmName("ComposeJvm")

package app.permission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*
 * Java names for the Compose entry points that the decompiled Java composables of the permission and deadbolt
 * screens call and that Kotlin compiles under names Java cannot write (value-class parameters such as Dp or Color
 * give `padding-3ABfNKs`, `background-bw27NRU`, `Updater.set-impl`, `SkippableUpdater.box-impl`, ...).
 * Each one only forwards to the library member named in its comment.
 */

/** Modifier.padding(all.dp) */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** Modifier.padding(start.dp, top.dp, end.dp, bottom.dp) */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** Modifier.padding(horizontal.dp, vertical.dp) */
fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

/** Modifier.height(height.dp) */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** Modifier.size(size.dp) */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** Modifier.background(color, shape) */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/** RoundedCornerShape(size.dp) */
fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

/** TextAlign.Center, boxed as a nullable TextAlign argument is */
fun textAlignCenter(): TextAlign? = TextAlign.Center

/** Color.White */
fun colorWhite(): Long = Color.White.value.toLong()

/** Color.Black */
fun colorBlack(): Long = Color.Black.value.toLong()

/** Color.DarkGray */
fun colorDarkGray(): Long = Color.DarkGray.value.toLong()

/** Updater(composer).set(value, block): the node setters of an inlined Layout */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/** SkippableUpdater(composer), boxed: the receiver an inlined Layout hands to its modifier materializer */
fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any>(composer)
