// The kinds of DispatchLambda that stay out of the build (build/left-out.txt, README.md): kind 4, the
// Facebook login fragment's private result callback, and kinds 18 to 23 with resolveClass, kotlin-reflect's
// internal class descriptors. Kept as they were; DispatchLambda.kt holds the click kinds 5 to 17.
package app.clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.account.AccountActivity
import app.filter.FilterListener
import app.flightlocation.FlightLocationAdapter
import app.flightsearch.FlightAdapter
import app.flightsearch.TripType
import app.location.CarLocationInterface
import app.map.ResultsAdapter
import app.preferences.PreferencesStore
import app.travellers.OptionAdapter
import app.travellers.TravellerOption
import calendar.DateSelection
import calendar.DayViewHolder
import ce.s0_2
import com.facebook.internal.k0_2
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.kizitonwose.calendar.view.CalendarView
import com.mailchimp.sdk.api.model.Contact
import com.mailchimp.sdk.api.model.ContactStatus
import com.onesignal.OneSignal
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.dataprovider.Location
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import com.syralor.nearme.modules.common.calendar.CalendarActivity
import com.syralor.nearme.modules.common.destination.CarLocActivity
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity
import com.syralor.nearme.modules.hotel.calendar.CalendarHotelActivity
import com.syralor.nearme.util.hideSoftKeyboard
import destination.search.DestinationAdapter
import destinationlist.DestinationListAdapter
import flightcalendar.FlightDayViewHolder
import hotelcalendar.CalendarHotelDayHolder
import kotlinx.coroutines.launch
import le.n_2
import le.r_2
import le.v_2
import location.ui.LocationAdapter
import location.ui.RecentSearchAdapter
import of.a0_2
import of.e1_2
import qe.x_2
import t4.t_2
import u5.s_2
import kotlin.jvm.internal.Lambda
import java.time.LocalDate
import java.time.LocalTime

/**
 * Runs one of several behaviours chosen by kind. Owner and target are fixed at construction and
 * are cast on each call to the types that kind needs, so pairing a kind with the wrong values
 * fails with ClassCastException; argument is the call's single value.
 */
class DispatchLambdaLibraryKinds(
    val kind: Int,
    val owner: Any?,
    val target: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kinds 4 and 5 to 17 return Unit, 18 returns the property in a list or the combined scope
     * results, 19 and 20 return a descriptor or null, 21 an element, 22 a Boolean and 23 a list or
     * null. Any kind not matched, such as 0 to 3 or above 23, goes to resolveClass, which treats
     * it like every kind except 19.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {

            //--- 4 --> Start
            4 -> {
                // The argument must be an ActivityResult. Only RESULT_OK passes the result on;
                // every other code, cancellation included, finishes target, which must be a
                // FragmentActivity.
                fun f(owner: Any?, target: Any?, result: Any?) {
                    val activityResult = (result as ActivityResult)
                    activityResult.resultCode.let {
                        if (it == Activity.RESULT_OK) {
                            val loginClient = (owner as s_2).a0()
                            k0_2.O()
                            // Hands the request code t_2.i, the result code (always RESULT_OK
                            // here) and the returned Intent, which may be null, to the object that
                            // owner's a0() gives back.
                            loginClient.i(
                                t_2.i, it, activityResult.data
                            )
                        } else {
                            (target as FragmentActivity).finish()

                        }
                    }
                }

                f(
                    owner, target, argument
                )
                Unit
            }
            //--- 4 --> Over

            in 5..17 -> {
                // Kinds 5 to 17 go to a new DispatchLambda built from the same kind, owner and
                // target. The argument must be a View, and that call's result is replaced by Unit.
                DispatchLambda(kind, owner, target).invoke(argument as View)
                Unit
            }

            //--- 18 --> Start
            18 -> {
                val accessorName = argument as xe.f_2
                val property = owner as s0_2
                // When owner's name matches the requested one, the answer is that property alone,
                // and the scope in target is never asked.
                if (property.name == accessorName) {
                    listOf(property)
                } else {
                    val scope = target as le.o_2
                    // v runs before w, yet the combined result starts with w's elements and ends
                    // with v's.
                    val found = le.o_2.v(scope, accessorName)
                    le.o_2.w(scope, accessorName) + found
                }
            }
            //--- 18 --> Over

            19 -> resolveClass(argument as xe.f_2)

            //--- 20 --> Start
            20 -> {
                val request = argument as r_2
                val scope = owner as v_2
                // classId joins scope.o.m with the requested name; the Kotlin lookup without a
                // Java class and the Java fallback both start from it.
                val classId = xe.b_2(scope.o.m, request.a_2)
                val context = target as h0.g_2
                var javaClass: oe.g_2? = request.b

                // look for a Kotlin class first
                val lookupResult: x_2?
                if (javaClass != null) {
                    // With a Java class given, the class is loaded by its own name through the
                    // finder's a_2. A null loaded class or a null result from dd.h_2.a leaves
                    // lookupResult null, as if no Kotlin class existed.
                    val kotlinClassFinder = (context.j as ke.a).c
                    (scope.b.j as ke.a).d.c().c
                    val finder = kotlinClassFinder as ee.d_2
                    val className = (javaClass as fe.r_2).d().b()
                    val loadedClass = u4.h_2.d0(finder.a_2, className)
                    lookupResult = if (loadedClass != null) {
                        val kotlinClass = dd.h_2.a(loadedClass)
                        if (kotlinClass != null) x_2(kotlinClass) else null
                    } else {
                        null
                    }
                } else {
                    val kotlinClassFinder = (context.j as ke.a).c
                    (scope.b.j as ke.a).d.c().c
                    lookupResult = (kotlinClassFinder as ee.d_2).a(classId, we.g_2.g)
                }

                val kotlinClass = lookupResult?.b
                val kotlinClassId = if (kotlinClass != null) fe.d_2.a((kotlinClass as ee.c_2).a_2) else null

                var descriptor: Any? = null
                // && binds tighter than ||, so this reads as either no Kotlin class id, or one
                // whose b.e().d() holds and whose c is false; otherwise descriptor stays null and
                // is returned as such.
                if (kotlinClassId == null || kotlinClassId.b.e().d() && !kotlinClassId.c) {
                    // Starting from t_2.b means that a missing Kotlin class goes straight to the
                    // Java fallback below.
                    var classLookup: g9.b_2 = le.t_2.b
                    if (kotlinClass != null) {
                        val reflectClass = kotlinClass as ee.c_2
                        // Only the CLASS kind tries to build a descriptor; any other kind sets
                        // u_2.b, which ends in null. If classData or the built descriptor is null,
                        // classLookup stays t_2.b and the Java fallback runs.
                        if (reflectClass.b.a_2 == re.a.CLASS) {
                            val resolver = (scope.b.j as ke.a).d
                            val classData = resolver.f(kotlinClass)
                            val classDescriptor = if (classData == null) {
                                null
                            } else {
                                val components = resolver.c()
                                val id = fe.d_2.a(reflectClass.a_2)
                                components.t.a(id, classData)
                            }
                            if (classDescriptor != null) {
                                classLookup = le.s_2(classDescriptor)
                            }
                        } else {
                            classLookup = le.u_2.b
                        }
                    }

                    // s_2 yields its descriptor, u_2 yields null, and t_2 falls back to a Java
                    // class of the same name.
                    if (classLookup is le.s_2) {
                        descriptor = classLookup.b
                    } else if (classLookup !is le.u_2) {
                        if (classLookup !is le.t_2) {
                            throw androidx.fragment.app.t_2(0)
                        }
                        // fall back to a Java class of the same name
                        if (javaClass == null) {
                            val classFinder = (context.j as ke.a).b
                            val packageFqName = classId.h()
                            // Builds the binary class name. With package com.example and relative
                            // name Outer.Inner, this gives com.example.Outer$Inner; when
                            // packageFqName.d() is true, the relative name is used alone.
                            val relativeName = classId.i().b().replace('.', '$')
                            val fqName = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                            val loadedClass = u4.h_2.d0(classFinder.a, fqName)
                            javaClass = if (loadedClass != null) fe.r_2(loadedClass) else null
                        }
                        val javaFqName = if (javaClass != null) (javaClass as fe.r_2).d() else null
                        // The Java class is accepted only when its name's d() is false and its e()
                        // equals scope.o.m, the value classId was built from; any other case
                        // leaves descriptor null.
                        if (javaFqName != null && !javaFqName.d() && javaFqName.e() == scope.o.m) {
                            descriptor = le.i_2(context, scope.o, javaClass, null)
                        }
                    }
                }
                descriptor
            }
            //--- 20 --> Over

            //--- 21 --> Start
            21 -> {
                // argument must be a Number, and toInt truncates fractions. The map in owner is
                // checked first and may be absent, or hold a null map, before the defaults in
                // target are used.
                val index = (argument as Number).toInt()
                val qualifiers = owner as pe.q_2?
                if (qualifiers != null) {
                    val map = qualifiers.a
                    if (map != null) {
                        val found = map[index] as pe.c_2?
                        if (found != null) {
                            // return exits invoke at once with the map's entry, so the defaults
                            // are never consulted.
                            return found
                        }
                    }
                }
                val defaults = target as Array<pe.c_2>
                // With three defaults, index 2 gives the last one, while 3 or -1 fall through to
                // pe.c_2.e.
                if (index >= 0 && index <= defaults.lastIndex) {
                    return defaults[index]
                }
                pe.c_2.e
            }
            //--- 21 --> Over

            //--- 22 --> Start
            22 -> {
                val enhancer = owner as pe.p_2
                val type = (target as pe.a).a
                val annotation = argument as ae.c_2
                if (annotation is je.h_2) {
                    annotation.a()
                }
                if (annotation is le.f_2) {
                    // An le.f_2 annotation answers true when its g flag is set or when enhancer.d
                    // is TYPE_PARAMETER_BOUNDS, before the type is examined.
                    if (annotation.g) {
                        return true
                    }
                    if (enhancer.d == he.b_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null) {
                    val classifier = (type as a0_2).y0().k()
                    // The target check runs only for a type whose classifier gets a non-null
                    // result from wd.k_2.r; a null type or classifier gives false.
                    if (classifier != null && wd.k_2.r(classifier) != null) {
                        val resolver = (enhancer.c.j as ke.a).q
                        val targetAnnotation = resolver.c(annotation, wd.o_2.t)
                        if (targetAnnotation != null) {
                            val annotationTargets = resolver.a(targetAnnotation, false)
                            // A non-empty target list answers whether it holds "TYPE": ["FIELD",
                            // "TYPE"] gives true and ["FIELD"] gives false. An empty list or a
                            // missing target annotation falls through to false.
                            if (!annotationTargets.isEmpty()) {
                                for (annotationTarget in annotationTargets) {
                                    if (annotationTarget == "TYPE") {
                                        return true
                                    }
                                }
                                return false
                            }
                        }
                    }
                }
                false
            }
            //--- 22 --> Over

            //----23 --> Start
            23 -> {
                val typeAndQualifiers = argument as pe.a
                val enhancer = owner as pe.p_2
                val context = target as rf.j_2
                val type = typeAndQualifiers.a
                // When enhancer.e is set, a type for which context.z and then context.j both give
                // non-null values returns null at once, and no argument list is built.
                if (enhancer.e) {
                    val flexibleType = if (type != null) {
                        val upperBound = context.z(type)
                        if (upperBound != null) context.j(upperBound) else null
                    } else {
                        null
                    }
                    if (flexibleType != null) {
                        return null
                    }
                }
                if (type != null) {
                    val constructor = context.n(type)
                    if (constructor != null) {
                        val parameters = context.c(constructor)
                        if (parameters != null) {
                            val typeArguments = context.k0(type)
                            // zip stops at the shorter list, so two parameters with three type
                            // arguments give two entries.
                            return parameters.zip(typeArguments) { parameter, argumentItem ->
                                val typeArgument = argumentItem as e1_2
                                val typeParameter = parameter as rf.i_2
                                val defaultQualifiers = typeAndQualifiers.b
                                // For an argument that context.U accepts, the entry has no type
                                // and keeps the outer default qualifiers. Otherwise, the
                                // qualifiers merge those defaults with the argument type's own
                                // annotations.
                                if (context.U(typeArgument)) {
                                    pe.a(null, defaultQualifiers, typeParameter)
                                } else {
                                    val argumentType: a0_2 = context.W(typeArgument)
                                    val resolver = (enhancer.c.j as ke.a).q
                                    val argumentQualifiers = resolver.b(defaultQualifiers, argumentType.annotations)
                                    pe.a(argumentType, argumentQualifiers, typeParameter)
                                }
                            }
                        }
                    }
                }
                // A null type, constructor or parameter list gives null.
                null
            }
            //--- 23 --> Over

            else -> resolveClass(argument as xe.f_2)
        }
    }

    /**
     * Kind 19 searches the scope in owner; every other kind that reaches here looks up an enum
     * entry in owner instead. A branch that finds nothing returns null.
     */
    fun resolveClass(name: xe.f_2): zd.f_2? {
        var classDescriptor: zd.f_2? = null
        when (kind) {
            19 -> {
                val scope = owner as le.o_2
                // The name sets are tried in order: r first, then s, then the map t, so a name in
                // r never reaches the generated or field lookups.
                val contains = (scope.r.invoke() as Set<*>).contains(name)
                val ownerDescriptor = scope.n
                if (contains) {
                    val context = target as h0.g_2
                    val classFinder = (context.j as ke.a).b
                    // !! throws NullPointerException when ef.d_2.f gives null for the owner
                    // descriptor.
                    val outerClassId = ef.d_2.f(ownerDescriptor)!!
                    val classId = outerClassId.d(name)
                    val packageFqName = classId.h()
                    val relativeName = classId.i().b().replace('.', '$')
                    // Uses the same binary-name rule as kind 20's fallback; only a class that
                    // loads under that name produces a descriptor.
                    val fqName = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                    val loadedClass = u4.h_2.d0(classFinder.a, fqName)
                    val javaClass = if (loadedClass != null) fe.r_2(loadedClass) else null
                    if (javaClass != null) {
                        classDescriptor = le.i_2(context, ownerDescriptor, javaClass, null)
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val context = target as h0.g_2
                    // c adds its results to the list it is handed as this, so the list's size
                    // counts the classes it produced.
                    val generated = buildList<zd.f_2> {
                        ((context.j as ke.a).x as ff.a).c(context, ownerDescriptor, name, this)
                    }
                    // No generated class leaves null, exactly one is used, and two or more throw
                    // IllegalStateException naming them all.
                    when (generated.size) {
                        0 -> {}
                        1 -> classDescriptor = generated.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    // Reached only for a name in neither r nor s; a name absent from t leaves
                    // null.
                    val field = (scope.t.invoke() as Map<*, *>)[name] as fe.x_2?
                    if (field != null) {
                        val context = target as h0.g_2
                        val enumMemberNames = nf.l_2(context.c() as nf.q_2, n_2(scope, 2))
                        classDescriptor = ce.u_2.w0(
                            context.c(), scope.n, name, enumMemberNames,
                            u4.j_2.a0(context, field), ((context.j as ke.a).j as ee.f_2).c(field)
                        )
                    }
                }
            }
            else -> {
                // owner must be an h3.j_2 whose a map is keyed by name; a name with no entry
                // returns null.
                val enumEntries = owner as h3.j_2
                val entry = (enumEntries.a as Map<*, *>)[name] as se.t_2?
                if (entry != null) {
                    val enumClass = target as mf.j_2
                    classDescriptor = ce.u_2.w0(
                        enumClass.t.c(), enumClass, name, enumEntries.c as nf.s_2,
                        mf.a(enumClass.t.c(), h0.h_2(16, enumClass, entry)), zd.s0_2.a_2
                    )
                }
            }
        }
        return classDescriptor
    }
}
