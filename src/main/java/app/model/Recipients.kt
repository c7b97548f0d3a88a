package app.model

// Mapping Recipient model
data class Recipients(
    val id: String,
    val confirmedOn: String,
    val email: String,
    val isConfirmed: Boolean,
    val isRead: Boolean,
    val name: String,
    val phoneNumber: String,
    val readOn: String
)
