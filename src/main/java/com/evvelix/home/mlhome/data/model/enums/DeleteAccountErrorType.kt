/*
 * Two plain constants with no attached codes or lookup helpers.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class DeleteAccountErrorType {
    DevicesInAccount,
    MigrationInProgress
}
