/*
 * Holds two composable lambdas that draw the filled Material BackupTable and Restore icons, with
 * "Backup" and "Restore" as their content descriptions.
 */
package com.tordador.easycopy.screen.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BackupTable
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val backupIcon: @Composable () -> Unit = { Icon(Icons.Filled.BackupTable, "Backup") }

internal val restoreIcon: @Composable () -> Unit = { Icon(Icons.Filled.Restore, "Restore") }
