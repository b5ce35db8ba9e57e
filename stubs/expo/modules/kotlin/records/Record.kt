// Stand-in for expo-modules-core's records (Expo cannot run here).
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
annotation class Field

/** A [type] record filled from a JavaScript object by its @Field names; absent keys keep their defaults. */
fun recordFrom(type: Class<*>, values: Map<*, *>): Any =
  type.getDeclaredConstructor().newInstance().also { record ->
    type.declaredFields.filter { it.isAnnotationPresent(Field::class.java) && values.containsKey(it.name) }.forEach {
      it.isAccessible = true
      // Sets values unconverted; Expo converts each to its field's type.
      it.set(record, values[it.name])
    }
  }
