package builtins

/** The serializer of a Kotlin object; its annotations go onto the object's descriptor. */
class ObjectTypeSerializer(val annotations: List<Annotation> = emptyList())
