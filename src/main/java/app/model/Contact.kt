/*
 * Holds one contact's identifiers, name, image address, email and phone number as mutable,
 * non-null strings.
 */
package app.model

data class Contact(var id: String,
              var name: String,
              var userName: String,
              var imageURL: String,
              var apacheId: String,
              var email: String,
              var phoneNumber: String)
